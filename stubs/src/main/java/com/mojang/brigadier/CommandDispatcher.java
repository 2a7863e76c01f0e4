// Stand-in for Brigadier, written from this project's calls: not the real library.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private static final String UNKNOWN = "Unknown or incomplete command, see below for error";
	private static final String INCORRECT = "Incorrect argument for command";

	private final RootCommandNode<S> root = new RootCommandNode<>();

	public CommandDispatcher() {
	}

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public RootCommandNode<S> getRoot() {
		return root;
	}

	// A leading '/' is dropped; the context's input is the rest.
	public int execute(String input, S source) throws CommandSyntaxException {
		String command = input.startsWith("/") ? input.substring(1) : input;
		Parsed<S> parsed = parse(root, new StringReader(command), source, new LinkedHashMap<>());
		return parsed.command.run(new CommandContext<>(source, command, parsed.arguments));
	}

	private record Parsed<S>(Command<S> command, Map<String, Object> arguments) {
	}

	// Called with the reader just after the text that matched node (at the end or at a space).
	// Children are tried literals first, then arguments, each in registration order; a child that
	// matches but fails further on is backed out of and the next one is tried.
	private Parsed<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
		if (!reader.canRead()) {
			if (node.getCommand() == null)
				throw StringReader.error(UNKNOWN, reader.getString(), reader.getCursor());
			return new Parsed<>(node.getCommand(), arguments);
		}
		if (node != root) {
			reader.skip();
			if (!reader.canRead())
				throw StringReader.error(INCORRECT, reader.getString(), reader.getCursor() - 1);
		}
		String input = reader.getString();
		int start = reader.getCursor();
		CommandSyntaxException deeper = null;
		CommandSyntaxException argumentFailure = null;
		boolean refused = false;
		for (CommandNode<S> child : node.getChildren()) {
			if (!(child instanceof LiteralCommandNode<S> literal))
				continue;
			String name = literal.getLiteral();
			int end = start + name.length();
			if (!input.startsWith(name, start) || (end < input.length() && input.charAt(end) != ' '))
				continue;
			if (!literal.canUse(source)) {
				refused = true;
				continue;
			}
			reader.setCursor(end);
			try {
				return parse(literal, reader, source, new LinkedHashMap<>(arguments));
			} catch (CommandSyntaxException e) {
				if (deeper == null)
					deeper = e;
			}
		}
		// Brigadier, when a literal child matches the next word, tries only that literal; this
		// stub goes on to the argument children after a matching literal fails further on.
		for (CommandNode<S> child : node.getChildren()) {
			if (!(child instanceof ArgumentCommandNode<S, ?> argument) || !argument.canUse(source))
				continue;
			reader.setCursor(start);
			Object value;
			try {
				value = argument.getType().parse(reader);
			} catch (CommandSyntaxException e) {
				if (argumentFailure == null)
					argumentFailure = e;
				continue;
			}
			if (reader.canRead() && reader.peek() != ' ') {
				if (argumentFailure == null)
					argumentFailure = StringReader.error("Expected whitespace to end one argument, but found trailing data", input, reader.getCursor());
				continue;
			}
			Map<String, Object> withValue = new LinkedHashMap<>(arguments);
			withValue.put(argument.getName(), value);
			try {
				return parse(argument, reader, source, withValue);
			} catch (CommandSyntaxException e) {
				if (deeper == null)
					deeper = e;
			}
		}
		reader.setCursor(start);
		if (deeper != null)
			throw deeper;
		if (argumentFailure != null)
			throw argumentFailure;
		throw StringReader.error(node == root || refused ? UNKNOWN : INCORRECT, input, start);
	}
}
