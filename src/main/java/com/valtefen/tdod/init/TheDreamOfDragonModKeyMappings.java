/*
 * Defines three client key bindings, H, X and U. Each is an anonymous KeyMapping that detects the
 * moment its key goes down, then sends a message to the server and also runs that message's press
 * action locally. The bindings are registered on the mod bus. A client tick listener calls
 * m_90859_ on each of them while Minecraft's f_91080_ field is null.
 */
package com.valtefen.tdod.init;

import com.valtefen.tdod.TheDreamOfDragonMod;
import com.valtefen.tdod.network.BloodRageMeMessage;
import com.valtefen.tdod.network.CastIncantationKeyMessage;
import com.valtefen.tdod.network.OpenTheBoradMessage;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TheDreamOfDragonModKeyMappings {
	public static final KeyMapping OPEN_THE_BORAD = new KeyMapping("key.the_dream_of_dragon.open_the_borad",
			GLFW.GLFW_KEY_H, "key.categories.ui") {
		// Remembers the last state passed to m_7249_, so the action fires once per press. False
		// followed by true fires it, true followed by true does not, and a release only resets the
		// flag.
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				// Both the message and pressAction get 0 and 0. pressAction also receives the
				// client's f_91074_ field.
				TheDreamOfDragonMod.PACKET_HANDLER.sendToServer(new OpenTheBoradMessage(0, 0));
				OpenTheBoradMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	public static final KeyMapping CAST_INCANTATION_KEY = new KeyMapping(
			"key.the_dream_of_dragon.cast_incantation_key", GLFW.GLFW_KEY_X, "key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TheDreamOfDragonMod.PACKET_HANDLER.sendToServer(new CastIncantationKeyMessage(0, 0));
				CastIncantationKeyMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	public static final KeyMapping BLOOD_RAGE_ME = new KeyMapping("key.the_dream_of_dragon.blood_rage_me",
			GLFW.GLFW_KEY_U, "key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TheDreamOfDragonMod.PACKET_HANDLER.sendToServer(new BloodRageMeMessage(0, 0));
				BloodRageMeMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(OPEN_THE_BORAD);
		event.register(CAST_INCANTATION_KEY);
		event.register(BLOOD_RAGE_ME);
	}

	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			// On ticks when f_91080_ holds a value, none of the three bindings is touched.
			if (Minecraft.m_91087_().f_91080_ == null) {
				OPEN_THE_BORAD.m_90859_();
				CAST_INCANTATION_KEY.m_90859_();
				BLOOD_RAGE_ME.m_90859_();
			}
		}
	}
}
