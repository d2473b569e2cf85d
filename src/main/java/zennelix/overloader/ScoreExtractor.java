package zennelix.overloader;

import java.util.List;

/**
 * Turns the recorded reaction times, in their order, into the values the statistics take.
 */
final class ScoreExtractor {

	/**
	 * Each element must be a Number; an empty list gives an empty array.
	 */
	static double[] extractScores(List results) {
		double[] scores = new double[results.size()];
		for (int i = 0; i < scores.length; i++) {
			scores[i] = ((Number) results.get(i)).doubleValue();
		}
		return scores;
	}
}
