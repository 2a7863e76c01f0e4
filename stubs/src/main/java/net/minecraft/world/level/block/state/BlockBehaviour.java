// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) {
		this.properties = properties;
	}

	public static class Properties {
		boolean air;
		boolean solid = true;

		public static Properties m_284310_() {
			return new Properties();
		}

		/** The stand-in's own: an air block. */
		public Properties air() {
			this.air = true;
			this.solid = false;
			return this;
		}

		/** The stand-in's own: nothing stands on it (fire). */
		public Properties notSolid() {
			this.solid = false;
			return this;
		}
	}
}
