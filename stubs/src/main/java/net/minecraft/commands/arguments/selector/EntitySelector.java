// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.commands.arguments.selector;

import java.util.Comparator;
import java.util.UUID;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;

public class EntitySelector {
	private final String token;

	public EntitySelector(String token) {
		this.token = token;
	}

	/** The one entity the token names, looked up now; none found is an error. */
	public Entity m_121139_(CommandSourceStack source) throws CommandSyntaxException {
		Entity found = switch (token) {
			case "@s" -> source.m_81373_();
			case "@p" -> source.m_81372_().m_6907_().stream()
					.min(Comparator.comparingDouble(p -> p.m_20275_(source.m_81371_().f_82479_, source.m_81371_().f_82480_, source.m_81371_().f_82481_)))
					.orElse(null);
			default -> source.m_81372_().m_6907_().stream().filter(p -> p.m_7755_().getString().equals(token)).findFirst()
					.map(p -> (Entity) p).orElseGet(() -> byUuid(source));
		};
		if (found == null)
			throw new CommandSyntaxException("No entity was found");
		return found;
	}

	private Entity byUuid(CommandSourceStack source) {
		try {
			return source.m_81372_().m_8791_(UUID.fromString(token));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
