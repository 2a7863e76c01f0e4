// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.util;

import java.util.concurrent.ThreadLocalRandom;

public interface RandomSource {
	double m_188500_();

	int m_188503_(int bound);

	/** A new source, safe to share between threads. */
	static RandomSource m_216327_() {
		return new RandomSource() {
			@Override
			public double m_188500_() {
				return ThreadLocalRandom.current().nextDouble();
			}

			@Override
			public int m_188503_(int bound) {
				return ThreadLocalRandom.current().nextInt(bound);
			}
		};
	}
}
