// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.network.chat;

public interface Component {
	/** The text as shown; a translatable one shows its key, as no language file is loaded. */
	String getString();

	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text);
	}

	static MutableComponent m_237115_(String key) {
		return new MutableComponent(key);
	}
}
