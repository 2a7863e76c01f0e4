// Stand-in host for Minecraft 1.20.1 and Forge 47: the console that plays the game's part. Not the game's code.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.lwjgl.glfw.GLFW;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** Reads one command a line from standard input until stop or the end of input (shared/standin.md). */
public class Console {
	private final MinecraftServer server;
	private final ServerLevel level;
	private final Minecraft minecraft = Minecraft.m_91087_();
	/** What each player who quit had in their capabilities, as the game's player file keeps it. */
	private final Map<String, Map<ResourceLocation, Tag>> saved = new HashMap<>();
	/** The persistent data (Forge's) of each player who quit, also kept in the player file. */
	private final Map<String, CompoundTag> savedData = new HashMap<>();
	private final Map<String, java.util.UUID> uuids = new HashMap<>();
	private String clientName;

	public Console(MinecraftServer server) {
		this.server = server;
		this.level = server.m_129783_();
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, StandardCharsets.UTF_8));
		Console console = new Console(Loader.load().server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && console.run(line.trim()); line = in.readLine()) {
		}
		System.out.println("Stopping the server");
		System.exit(0);
	}

	/** Runs one console line; false once it is stop. */
	public boolean run(String line) {
		if (line.isEmpty() || line.startsWith("#"))
			return true;
		System.out.println("> " + line);
		String[] words = line.split("\\s+");
		try {
			switch (words[0]) {
				case "stop" -> {
					return false;
				}
				case "join" -> join(words[1]);
				case "quit" -> quit(words[1]);
				case "respawn" -> respawn(words[1]);
				case "spawn" -> spawn(words);
				case "tp" -> teleport(words);
				case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
				case "key" -> key(words[1]);
				case "hurt" -> hurt(words[1], words[2], Float.parseFloat(words[3]));
				case "attr" -> attribute(words[1], words[2], Double.parseDouble(words[3]));
				case "show" -> show(entity(words[1]));
				case "block" -> System.out.println(level.m_8055_(new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]))));
				case "screen" -> screen();
				case "close" -> close();
				case "tabs" -> tabs();
				default -> {
					// Only lines starting with / reach the command dispatcher here, unlike the
					// game's server console, which also runs a command typed without the slash.
					if (line.startsWith("/"))
						command(new CommandSourceStack(null, new Vec3(0, 64, 0), level, 4), line.substring(1));
					else if (words.length > 1 && words[1].startsWith("/") && entity(words[0]) instanceof ServerPlayer player)
						command(new CommandSourceStack(player, new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()), level, 4),
								line.substring(line.indexOf('/') + 1));
					else
						System.out.println("Unknown console command: " + words[0]);
				}
			}
		} catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
			System.out.println("Bad arguments for " + words[0] + ": see shared/standin.md");
		} catch (IllegalArgumentException e) {
			System.out.println(e.getMessage());
		}
		return true;
	}

	private Entity entity(String name) {
		return level.entities().stream().filter(e -> e.m_7755_().getString().equals(name)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("No entity named " + name));
	}

	private void join(String name) {
		if (level.m_6907_().stream().anyMatch(p -> p.m_7755_().getString().equals(name)))
			throw new IllegalArgumentException(name + " is already in the game");
		ServerPlayer player = new ServerPlayer(server, level, name);
		// A name is given a UUID on its first join and keeps it only for this run, unlike the
		// game, where a player's UUID is fixed by their account or, offline, by their name.
		player.m_20084_(uuids.computeIfAbsent(name, n -> player.m_20148_()));
		player.m_6034_(0, 64, 0);
		Map<ResourceLocation, Tag> data = saved.remove(name);
		if (data != null)
			deserialize(player, data);
		if (savedData.containsKey(name))
			player.getPersistentData().m_128391_(savedData.remove(name));
		level.m_7967_(player);
		if (clientName == null)
			clientName = name;
		if (name.equals(clientName))
			minecraft.joinAs(server, name, player);
		System.out.println(name + " joined the game");
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void deserialize(Entity entity, Map<ResourceLocation, Tag> data) {
		entity.getAttachedCapabilities().forEach((key, provider) -> {
			if (provider instanceof INBTSerializable serializable && data.containsKey(key))
				serializable.deserializeNBT(data.get(key));
		});
	}

	private static Map<ResourceLocation, Tag> serialize(Entity entity) {
		Map<ResourceLocation, Tag> data = new java.util.LinkedHashMap<>();
		entity.getAttachedCapabilities().forEach((key, provider) -> {
			if (provider instanceof INBTSerializable<?> serializable)
				data.put(key, serializable.serializeNBT());
		});
		return data;
	}

	private ServerPlayer player(String name) {
		if (entity(name) instanceof ServerPlayer player)
			return player;
		throw new IllegalArgumentException(name + " is not a player");
	}

	private void quit(String name) {
		ServerPlayer player = player(name);
		// Capabilities and persistent data of a player who quits are kept only in memory and are
		// lost when the console stops, unlike the game, which writes them to the player's file on
		// disk.
		saved.put(name, serialize(player));
		savedData.put(name, new CompoundTag().m_128391_(player.getPersistentData()));
		player.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
		// No PlayerLoggedOutEvent is posted when a player quits, unlike Forge, which fires it on
		// the game bus as the player leaves.
		System.out.println(name + " left the game");
	}

	private void respawn(String name) {
		ServerPlayer old = player(name);
		if (old.m_6084_()) {
			old.m_21153_(0);
			System.out.println(name + " died");
		}
		ServerPlayer player = new ServerPlayer(server, level, name);
		player.m_20084_(old.m_20148_());
		player.m_6034_(0, 64, 0);
		old.m_142687_(Entity.RemovalReason.DISCARDED);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
		level.m_7967_(player);
		if (name.equals(clientName))
			minecraft.joinAs(server, name, player);
		System.out.println(name + " respawned");
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
	}

	private void spawn(String[] words) {
		Entity entity = switch (words[1]) {
			case "zombie" -> new Zombie(EntityType.f_20501_, level);
			case "wolf" -> {
				Wolf wolf = new Wolf(EntityType.f_20499_, level);
				if (words.length > 6)
					wolf.m_21816_(player(words[6]).m_20148_());
				yield wolf;
			}
			case "arrow" -> new Arrow(EntityType.f_20548_, level);
			default -> throw new IllegalArgumentException("Unknown entity type " + words[1] + ": zombie, wolf or arrow");
		};
		entity.m_6593_(Component.m_237113_(words[2]));
		entity.m_6034_(Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
		level.m_7967_(entity);
		System.out.println("Spawned " + entity);
	}

	private void teleport(String[] words) {
		Entity entity = entity(words[1]);
		entity.m_6034_(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
		if (words.length > 6) {
			entity.m_146922_(Float.parseFloat(words[5]));
			entity.m_146926_(Float.parseFloat(words[6]));
		}
		if (entity == minecraft.connectedPlayer())
			minecraft.follow(entity);
		System.out.println("Teleported " + entity);
	}

	/** N ticks at 20 a second of wall-clock time, then what was sent during them. */
	private void tick(int count) {
		long start = System.nanoTime();
		for (int i = 1; i <= count; i++) {
			server.m_5705_();
			MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
			MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
			long wait = start + i * 50_000_000L - System.nanoTime();
			if (wait > 0) {
				try {
					Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
		Map<String, Integer> sent = level.takeSentCounts();
		System.out.println("Ticked " + count + " (game time " + level.m_46467_() + "); sent: "
				+ (sent.isEmpty() ? "nothing" : sent.entrySet().stream().map(e -> e.getKey() + " x" + e.getValue()).collect(Collectors.joining(", "))));
	}

	private void key(String key) {
		if (minecraft.f_91074_ == null)
			throw new IllegalArgumentException("No client player yet: join first");
		int code = GLFW.GLFW_KEY_A + Character.toUpperCase(key.charAt(0)) - 'A';
		KeyMapping mapping = minecraft.keyMappings().stream().filter(m -> m.keyCode() == code).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("No key mapping is bound to " + key));
		mapping.click();
		mapping.m_7249_(true);
		mapping.m_7249_(false);
	}

	private void hurt(String targetName, String sourceName, float amount) {
		Entity target = entity(targetName);
		if (!(entity(sourceName) instanceof LivingEntity source))
			throw new IllegalArgumentException(sourceName + " is not a living entity");
		target.m_6469_(level.m_269111_().m_269333_(source), amount);
		System.out.println(targetName + " was hurt by " + sourceName + (target instanceof LivingEntity living ? ", health " + living.m_21223_() : ""));
	}

	private void attribute(String name, String id, double value) {
		Attribute attribute = BuiltInRegistries.f_256951_.m_7745_(new ResourceLocation(id));
		if (attribute == null)
			throw new IllegalArgumentException("Unknown attribute " + id);
		if (!(entity(name) instanceof LivingEntity living) || living.m_21051_(attribute) == null)
			throw new IllegalArgumentException(name + " has no attribute " + id);
		living.m_21051_(attribute).m_22100_(value);
		System.out.println("Set the base value of " + id + " for " + name + " to " + value);
	}

	private void command(CommandSourceStack source, String input) {
		try {
			server.getDispatcher().execute(input, source);
		} catch (CommandSyntaxException e) {
			System.out.println(e.getMessage());
		} catch (RuntimeException e) {
			System.out.println("An unexpected error occurred trying to execute that command: " + e);
		}
	}

	private void show(Entity entity) {
		System.out.println(entity.m_7755_().getString() + " (" + entity.m_6095_() + "):");
		System.out.printf("  position %.2f %.2f %.2f, look %.1f %.1f, motion %s%n", entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
				entity.m_146908_(), entity.m_146909_(), entity.m_20184_());
		if (entity instanceof LivingEntity living) {
			System.out.println("  health " + living.m_21223_() + "/" + living.m_21233_() + ", alive " + living.m_6084_() + ", fire ticks "
					+ entity.m_20094_() + ", glowing " + entity.m_142038_());
			System.out.println("  effects: " + living.m_21221_().values().stream()
					.map(e -> e.m_19544_() + " amplifier " + e.m_19564_() + " (" + e.m_19557_() + " ticks left)").collect(Collectors.joining(", ")));
			System.out.println("  attributes: " + living.getAttributes().entrySet().stream()
					.map(e -> BuiltInRegistries.f_256951_.m_7981_(e.getKey()) + "=" + e.getValue().m_22115_()).collect(Collectors.joining(", ")));
		} else {
			System.out.println("  alive " + entity.m_6084_() + ", fire ticks " + entity.m_20094_() + ", glowing " + entity.m_142038_());
		}
		if (entity instanceof ServerPlayer player)
			System.out.println("  experience level " + player.experienceLevel() + ", points " + player.experiencePoints());
		System.out.println("  persistent data: " + entity.getPersistentData());
		serialize(entity).forEach((key, data) -> System.out.println("  capability " + key + ": " + data));
		if (entity instanceof Player && entity.m_7755_().getString().equals(clientName) && minecraft.f_91074_ != null)
			serialize(minecraft.f_91074_).forEach((key, data) -> System.out.println("  client copy " + key + ": " + data));
	}

	private void screen() {
		if (minecraft.f_91080_ == null) {
			System.out.println("No screen is open");
			return;
		}
		System.out.println("Screen " + minecraft.f_91080_.getClass().getSimpleName() + " \"" + minecraft.f_91080_.m_96636_().getString() + "\":");
		minecraft.f_91080_.m_88315_(new GuiGraphics(), 0, 0, 0);
	}

	private void close() {
		if (minecraft.f_91080_ == null) {
			System.out.println("No screen is open");
			return;
		}
		minecraft.f_91080_.m_7379_();
		System.out.println("Screen closed");
	}

	private void tabs() {
		for (CreativeModeTab tab : BuiltInRegistries.f_279662_.values()) {
			System.out.println("Tab " + BuiltInRegistries.f_279662_.m_7981_(tab) + " \"" + tab.m_40786_().getString() + "\", icon " + tab.m_40787_() + ":");
			System.out.println("  " + tab.m_261235_().stream().map(ItemStack::toString).collect(Collectors.joining(", ")));
		}
	}
}
