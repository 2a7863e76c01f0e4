// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.server.level;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The server's world. Particles and sounds sent to players are counted by kind. */
public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final Map<String, AtomicInteger> sent = new ConcurrentHashMap<>();

	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	public List<ServerPlayer> m_6907_() {
		return entities().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
	}

	public Entity m_8791_(UUID uuid) {
		return entities().stream().filter(e -> e.m_20148_().equals(uuid)).findFirst().orElse(null);
	}

	/** A count of 0 sends one particle whose offsets are its motion. */
	public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		sent.computeIfAbsent("particle " + particle, k -> new AtomicInteger()).addAndGet(Math.max(count, 1));
		return m_6907_().size();
	}

	@Override
	public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sent.computeIfAbsent("sound " + sound, k -> new AtomicInteger()).incrementAndGet();
	}

	/** The counts since the last call, by kind. */
	public Map<String, Integer> takeSentCounts() {
		Map<String, Integer> counts = new java.util.TreeMap<>();
		sent.forEach((kind, count) -> counts.put(kind, count.getAndSet(0)));
		counts.values().removeIf(n -> n == 0);
		return counts;
	}

	/** One tick: the clock moves on, then every entity ticks. */
	public void m_8793_() {
		gameTime++;
		for (Entity entity : entities())
			entity.m_8119_();
	}
}
