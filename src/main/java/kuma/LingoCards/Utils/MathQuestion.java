package kuma.LingoCards.Utils;

import java.util.Random;

/**
 * The parental gate: a sum of two two-digit numbers. The answer is plain digits.
 */
public class MathQuestion {

	public final int first, second;

	public MathQuestion() {
		Random random = new Random();
		// nextInt(90) gives 0 to 89, so each number is 10 to 99 and the sum 20 to 198.
		first = 10 + random.nextInt(90);
		second = 10 + random.nextInt(90);
	}

	public String getQuestion() {
		return first + " + " + second + " = ?";
	}

	public String getAnswer() {
		return String.valueOf(first + second);
	}
}
