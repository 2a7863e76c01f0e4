// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.world.entity.Entity;

/** One entity: a player's name, a UUID, @s or @p. */
public class EntityArgument implements ArgumentType<EntitySelector> {
	public static EntityArgument m_91466_() {
		return new EntityArgument();
	}

	public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		return context.getArgument(name, EntitySelector.class).m_121139_(context.getSource());
	}

	@Override
	public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		String token = reader.readUnquotedString();
		if (token.isEmpty())
			throw new CommandSyntaxException("Expected entity at position " + start + ": " + reader.getString().substring(0, start) + "<--[HERE]");
		// Any selector but @s and @p fails here, @r included, though the game accepts every
		// selector limited to one entity.
		if (token.startsWith("@") && !token.equals("@s") && !token.equals("@p")) {
			reader.setCursor(start);
			throw new CommandSyntaxException("Only one entity is allowed, but the provided selector allows more than one at position " + start
					+ ": " + reader.getString().substring(0, start) + "<--[HERE]");
		}
		return new EntitySelector(token);
	}
}
