// Stand-in for Brigadier, written from this project's calls: not the real library.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

// Only the greedy kind: it takes all the rest of the input, which must not be empty.
public class StringArgumentType implements ArgumentType<String> {
	private StringArgumentType() {
	}

	public static StringArgumentType greedyString() {
		return new StringArgumentType();
	}

	public static String getString(CommandContext<?> context, String name) {
		return context.getArgument(name, String.class);
	}

	@Override
	public String parse(StringReader reader) throws CommandSyntaxException {
		String text = reader.getRemaining();
		if (text.isEmpty()) {
			String input = reader.getString();
			int position = reader.getCursor();
			int begin = Math.max(0, position - 10);
			throw new CommandSyntaxException("Expected string at position " + position + ": " + (begin > 0 ? "..." : "") + input.substring(begin, position) + "<--[HERE]");
		}
		reader.setCursor(reader.getString().length());
		return text;
	}
}
