/*
 * Assigns each player a lineage grade and an incantation, and sets their spirit pool from the
 * grade. On login, the handler clears two persistent flags and runs execute, and the public
 * execute(Entity) overload runs the same logic for other callers. The private execute rolls a
 * lineage only while the capability's lineage is the literal string "null", then maps the grade to
 * spirit_max and refills spirit_current on every call. An incantation is rolled only while
 * incantation is "null", and it is redrawn until its tier is allowed for the lineage. All state
 * lives in the entity's PLAYER_VARIABLES_CAPABILITY, and every write is followed by
 * syncPlayerVariables.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.TheDreamOfDragonMod;
import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation registers this class on the Forge event bus, so the static login handler is found
 * without manual registration.
 */
@Mod.EventBusSubscriber()
public class BloodlineRatingProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// The player's data is saved with these flags; no tornado or countdown of an earlier login
		// runs on to clear them.
		event.getEntity().getPersistentData().m_128473_("wind_active");
		event.getEntity().getPersistentData().m_128473_("rhine_charging");
		// This runs on every login, not just the first: an existing lineage and incantation are
		// kept, but spirit_max is reset from the grade and spirit_current is refilled each time.
		execute(event, event.getEntity());
	}

	/**
	 * This is the entry point for callers without an event; it passes null for the event, which
	 * the private method accepts.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		// right is the exit flag of the incantation redraw loop, and random_index is reused for
		// both the lineage roll and the incantation roll.
		boolean right = false;
		double spi_status = 0;
		double random_index = 0;
		// A null entity ends the call before any logging or capability access.
		if (entity == null)
			return;
		// The lineage field uses the literal text "null" as its not-yet-rolled marker; any other
		// value, including an empty string, counts as an existing lineage and skips the roll.
		TheDreamOfDragonMod.LOGGER.info("Init");
		//------------判断是否有血统
		if (("null").equals((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).lineage)) {
			//------------随机血统
			random_index = Mth.m_216271_(RandomSource.m_216327_(), 0, 99);
			// These thresholds split random_index into bands: up to 9 gives S, 10 to 39 gives A,
			// 40 to 79 gives B, and anything higher gives C. For example, 25 fails the first test
			// and passes the second, giving A.
			if (random_index <= 9) {
				final String _setval = "S";
				// Writes go through ifPresent, so an entity without the capability is left
				// unchanged, while reads elsewhere fall back to a fresh default PlayerVariables.
				entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.lineage = _setval;
					capability.syncPlayerVariables(entity);
				});
			} else if (random_index <= 39) {
				final String _setval = "A";
				entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.lineage = _setval;
					capability.syncPlayerVariables(entity);
				});
			} else if (random_index <= 79) {
				final String _setval = "B";
				entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.lineage = _setval;
					capability.syncPlayerVariables(entity);
				});
			} else {
				final String _setval = "C";
				entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.lineage = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			TheDreamOfDragonMod.LOGGER.info("已随机血统");
			// The message reads the grade back from the capability after the write. Only a Player
			// receives it, and only when the m_5776_ check on its level is false.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("\u4F60\u7684\u8840\u7EDF\u7B49\u7EA7\u4E3A" + (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).lineage)), false);
		} else {
			TheDreamOfDragonMod.LOGGER.info("已有血统");
		}
		//-------------应用血统加成
		if (("S").equals((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).lineage)) {
			//---------------设置灵力上限
			spi_status = 150;
			// Grades map to spirit_max as S 150, A 120 and B 100. The final else gives 80 to C and
			// to any other value, so an unrecognised lineage still gets a cap.
			final double _setval = (spi_status);
			entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.spirit_max = _setval;
				capability.syncPlayerVariables(entity);
			});
		} else if (("A").equals((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).lineage)) {
			//---------------设置灵力上限
			spi_status = 120;
			final double _setval = (spi_status);
			entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.spirit_max = _setval;
				capability.syncPlayerVariables(entity);
			});
		} else if (("B").equals((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).lineage)) {
			//---------------设置灵力上限
			spi_status = 100;
			final double _setval = (spi_status);
			entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.spirit_max = _setval;
				capability.syncPlayerVariables(entity);
			});
		} else {
			//---------------设置灵力上限
			spi_status = 80;
			final double _setval = (spi_status);
			entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.spirit_max = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// The flag is reset before the incantation loop, which keeps running until right becomes
		// true.
		right = false;
		//---------------当前灵力设为上限
		{
			// The cap is read back from the capability, so spirit_current matches the spirit_max
			// that was just written.
			final double _setval = ((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).spirit_max);
			entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.spirit_current = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		//---------------随机言灵
		if (("null").equals((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).incantation)) {
			// The loop has no attempt limit; it ends only when a drawn incantation passes the
			// lineage filter below.
			while (!right) {
				random_index = Mth.m_216271_(RandomSource.m_216327_(), 1, 180);
				// Bands of random_index pick the list: up to 40 gives common, 41 to 100 rare, 101
				// to 140 danger, 141 to 170 highrisk, and anything above topsecret. For example,
				// 120 skips the first two tests and draws from incantations_danger.
				if (random_index <= 40) {
					// A list entry that is not a String becomes an empty string.
					final String _setval = TheDreamOfDragonModVariables.incantations_common.get((int) Mth.m_216271_(RandomSource.m_216327_(), 0, 4)) instanceof String _tresult_incantations_common_4 ? _tresult_incantations_common_4 : "";
					// Every draw is stored and synced before it is checked, so a rejected draw is
					// briefly the player's incantation until the next pass overwrites it.
					entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.incantation = _setval;
						capability.syncPlayerVariables(entity);
					});
				} else if (random_index <= 100) {
					final String _setval = TheDreamOfDragonModVariables.incantations_rare.get((int) Mth.m_216271_(RandomSource.m_216327_(), 0, 6)) instanceof String _tresult_incantations_rare_4 ? _tresult_incantations_rare_4 : "";
					entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.incantation = _setval;
						capability.syncPlayerVariables(entity);
					});
				} else if (random_index <= 140) {
					final String _setval = TheDreamOfDragonModVariables.incantations_danger.get((int) Mth.m_216271_(RandomSource.m_216327_(), 0, 3)) instanceof String _tresult_incantations_danger_4 ? _tresult_incantations_danger_4 : "";
					entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.incantation = _setval;
						capability.syncPlayerVariables(entity);
					});
				} else if (random_index <= 170) {
					final String _setval = TheDreamOfDragonModVariables.incantations_highrisk.get((int) Mth.m_216271_(RandomSource.m_216327_(), 0, 1)) instanceof String _tresult_incantations_highrisk_4 ? _tresult_incantations_highrisk_4 : "";
					entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.incantation = _setval;
						capability.syncPlayerVariables(entity);
					});
				} else {
					final String _setval = TheDreamOfDragonModVariables.incantations_topsecret.get((int) Mth.m_216271_(RandomSource.m_216327_(), 0, 3)) instanceof String _tresult_incantations_topsecret_4 ? _tresult_incantations_topsecret_4 : "";
					entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.incantation = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				//!!------------同血统言灵筛查机制------------
				if ((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).lineage.equals("C")) {
					if (TheDreamOfDragonModVariables.incantations_rare.contains((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).incantation)
							|| TheDreamOfDragonModVariables.incantations_common.contains((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).incantation)) {
						right = true;
					}
				} else if ((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).lineage.equals("B")) {
					if (TheDreamOfDragonModVariables.incantations_danger.contains((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).incantation)
							|| TheDreamOfDragonModVariables.incantations_rare.contains((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).incantation)
							|| TheDreamOfDragonModVariables.incantations_common.contains((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).incantation)) {
						right = true;
					}
				} else if ((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).lineage.equals("A")) {
					if (TheDreamOfDragonModVariables.incantations_highrisk.contains((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).incantation)
							|| TheDreamOfDragonModVariables.incantations_danger.contains((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).incantation)
							|| TheDreamOfDragonModVariables.incantations_rare.contains((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).incantation)
							|| TheDreamOfDragonModVariables.incantations_common.contains((entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).incantation)) {
						right = true;
					}
				} else {
					//!!------------S血统现所有言灵均满足------------
					right = true;
				}
			}
			TheDreamOfDragonMod.LOGGER.info("已随机言灵");
			// As with the lineage message, this goes only to a Player and reports the incantation
			// read back after the loop.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("\u4F60\u7684\u8A00\u7075\u662F" + (entity.getCapability(TheDreamOfDragonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheDreamOfDragonModVariables.PlayerVariables())).incantation)), false);
		} else {
			// An incantation other than "null" is kept as it is, without checking its tier against
			// the lineage.
			TheDreamOfDragonMod.LOGGER.info("已有言灵");
		}
	}
}
