// Stand-in for Brigadier, written from this project's calls: not the real library.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
	private final String string;
	private int cursor;

	public StringReader(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	public int getCursor() {
		return cursor;
	}

	public void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public String getRemaining() {
		return string.substring(cursor);
	}

	public boolean canRead() {
		return cursor < string.length();
	}

	public char peek() {
		return string.charAt(cursor);
	}

	public char read() {
		return string.charAt(cursor++);
	}

	public void skip() {
		cursor++;
	}

	public void skipWhitespace() {
		while (canRead() && Character.isWhitespace(peek()))
			cursor++;
	}

	// Reads up to the next whitespace and parses it; on failure the cursor goes back to the start.
	public double readDouble() throws CommandSyntaxException {
		int start = cursor;
		String text = readUnquotedString();
		if (!text.isEmpty() && text.matches("[0-9.\\-]+")) {
			try {
				return Double.parseDouble(text);
			} catch (NumberFormatException e) {
				// falls through to the error below
			}
		}
		cursor = start;
		throw error("Expected double", string, start);
	}

	public String readUnquotedString() {
		int start = cursor;
		while (canRead() && !Character.isWhitespace(peek()))
			cursor++;
		return string.substring(start, cursor);
	}

	// Builds "<what> at position N: ...<up to 10 chars before N><--[HERE]".
	static CommandSyntaxException error(String what, String input, int position) {
		int end = Math.min(position, input.length());
		int begin = Math.max(0, end - 10);
		return new CommandSyntaxException(what + " at position " + position + ": " + (begin > 0 ? "..." : "") + input.substring(begin, end) + "<--[HERE]");
	}
}
