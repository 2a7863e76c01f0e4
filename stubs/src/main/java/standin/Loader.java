// Stand-in host for Minecraft 1.20.1 and Forge 47: loads the mod as Forge does. Not the game's code.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.ScanResult;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Reads META-INF/mods.toml, constructs the @Mod class, registers the event subscribers, fires the
 * registries and the load events, then makes the integrated server with its flat overworld.
 */
public class Loader {
	private static final Logger LOGGER = LogManager.getLogger();
	public final String modId;
	public final Object mod;
	public final MinecraftServer server;

	private Loader(String modId, Object mod, MinecraftServer server) {
		this.modId = modId;
		this.mod = mod;
		this.server = server;
	}

	public static Loader load() throws IOException, ReflectiveOperationException {
		// The game's own blocks, attributes and tabs are registered before any mod's.
		List.of(Blocks.f_50016_, Attributes.f_22276_, CreativeModeTabs.f_256968_);
		URL toml = Loader.class.getClassLoader().getResource("META-INF/mods.toml");
		if (toml == null)
			throw new IllegalStateException("No META-INF/mods.toml on the classpath: no mod to load");
		String modId;
		try (InputStream in = toml.openStream()) {
			// Only the first modId in mods.toml is loaded, unlike Forge, which loads every mod the
			// file lists.
			Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			if (!matcher.find())
				throw new IllegalStateException("mods.toml names no modId");
			modId = matcher.group(1);
		}
		String root = toml.toString().substring(0, toml.toString().length() - "META-INF/mods.toml".length());
		if (root.startsWith("jar:"))
			root = root.substring(4, root.length() - 2);
		LOGGER.info("Loading mod {} from {}", modId, root);
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		Object mod = null;
		try (ScanResult scan = new ClassGraph().overrideClasspath(new URL(root).toURI().getPath()).enableAnnotationInfo().ignoreClassVisibility().scan()) {
			for (ClassInfo info : scan.getClassesWithAnnotation(Mod.class.getName())) {
				Class<?> type = Class.forName(info.getName(), true, Loader.class.getClassLoader());
				if (type.getAnnotation(Mod.class).value().equals(modId))
					mod = type.getDeclaredConstructor().newInstance();
			}
			if (mod == null)
				throw new IllegalStateException("No class annotated @Mod(\"" + modId + "\")");
			// Every class annotated @Mod.EventBusSubscriber is registered, whatever its modid and
			// sides, unlike Forge, which registers only those for the mod being loaded and the
			// side that is running.
			for (ClassInfo info : scan.getClassesWithAnnotation(Mod.EventBusSubscriber.class.getName())) {
				Class<?> type = Class.forName(info.getName(), true, Loader.class.getClassLoader());
				Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
				(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
				LOGGER.info("Registered {} on the {} bus", type.getName(), subscriber.bus());
			}
		} catch (java.net.URISyntaxException e) {
			throw new IOException(e);
		}
		for (Registry<?> registry : BuiltInRegistries.ALL)
			modBus.post(new RegisterEvent(registry));
		modBus.post(new RegisterCapabilitiesEvent());
		modBus.post(new EntityAttributeModificationEvent());
		FMLCommonSetupEvent commonSetup = new FMLCommonSetupEvent();
		modBus.post(commonSetup);
		commonSetup.runEnqueuedWork();
		FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
		modBus.post(clientSetup);
		clientSetup.runEnqueuedWork();
		modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().keyMappings()));
		for (CreativeModeTab tab : BuiltInRegistries.f_279662_.values()) {
			tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
			ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(Registries.f_279569_, BuiltInRegistries.f_279662_.m_7981_(tab));
			modBus.post(new BuildCreativeModeTabContentsEvent(tab, key));
		}
		MinecraftServer server = new MinecraftServer();
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getDispatcher()));
		LOGGER.info("Loaded {}: {} blocks, {} items, {} creative tabs", modId, BuiltInRegistries.f_256975_.values().size(),
				BuiltInRegistries.f_257033_.values().size(), BuiltInRegistries.f_279662_.values().size());
		return new Loader(modId, mod, server);
	}
}
