/*
 * Fills the static incantation lists in TheDreamOfDragonModVariables during common setup.
 * incantationList receives 23 names, and five tier lists (common, rare, danger, highrisk and
 * topsecret) receive 5, 7, 4, 2 and 4 of them. 皇帝 is in incantationList but in no tier. Setup
 * calls the public execute, which passes to the private one, whose event argument is never read.
 */
package com.valtefen.tdod.procedures;

import com.valtefen.tdod.network.TheDreamOfDragonModVariables;

import javax.annotation.Nullable;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Registration on the MOD bus is what delivers FMLCommonSetupEvent to init.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class InitIncantationProcedure {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		execute();
	}

    /**
     * A public entry usable outside setup; it passes null because the private overload never reads
     * its event.
     */
    public static void execute() {
        execute(null);
	}

	private static void execute(@Nullable Event event) {
		// Only incantationList is cleared before filling; the tier lists below are appended to as
		// they stand, so each call adds their names again.
		TheDreamOfDragonModVariables.incantationList.clear();
		TheDreamOfDragonModVariables.incantationList.add("皇帝");
		TheDreamOfDragonModVariables.incantationList.add("催眠");
		TheDreamOfDragonModVariables.incantationList.add("王之侍");
		TheDreamOfDragonModVariables.incantationList.add("炽日");
		TheDreamOfDragonModVariables.incantationList.add("真空之蛇");
		TheDreamOfDragonModVariables.incantationList.add("深血");
		TheDreamOfDragonModVariables.incantationList.add("镰鼬");
		TheDreamOfDragonModVariables.incantationList.add("无尘之地");
		TheDreamOfDragonModVariables.incantationList.add("冥照");
		TheDreamOfDragonModVariables.incantationList.add("吸血镰");
		TheDreamOfDragonModVariables.incantationList.add("刹那");
		TheDreamOfDragonModVariables.incantationList.add("风王之瞳");
		TheDreamOfDragonModVariables.incantationList.add("炽");
		TheDreamOfDragonModVariables.incantationList.add("时间零");
		TheDreamOfDragonModVariables.incantationList.add("青铜御座");
		TheDreamOfDragonModVariables.incantationList.add("君焰");
		TheDreamOfDragonModVariables.incantationList.add("王权");
		TheDreamOfDragonModVariables.incantationList.add("审判");
		TheDreamOfDragonModVariables.incantationList.add("戒律");
		TheDreamOfDragonModVariables.incantationList.add("莱茵");
		TheDreamOfDragonModVariables.incantationList.add("烛龙");
		TheDreamOfDragonModVariables.incantationList.add("归墟");
		TheDreamOfDragonModVariables.incantationList.add("湿婆业舞");

		// 普通
		TheDreamOfDragonModVariables.incantations_common.add("催眠");
		// Each tier name matches one incantationList entry exactly, and no name appears in two
		// tiers.
		TheDreamOfDragonModVariables.incantations_common.add("炽日");
		TheDreamOfDragonModVariables.incantations_common.add("真空之蛇");
		TheDreamOfDragonModVariables.incantations_common.add("深血");
		TheDreamOfDragonModVariables.incantations_common.add("炽");
		// 特殊
		TheDreamOfDragonModVariables.incantations_rare.add("王之侍");
		TheDreamOfDragonModVariables.incantations_rare.add("镰鼬");
		TheDreamOfDragonModVariables.incantations_rare.add("无尘之地");
		TheDreamOfDragonModVariables.incantations_rare.add("冥照");
		TheDreamOfDragonModVariables.incantations_rare.add("吸血镰");
		TheDreamOfDragonModVariables.incantations_rare.add("刹那");
		TheDreamOfDragonModVariables.incantations_rare.add("风王之瞳");
		// 危险
		TheDreamOfDragonModVariables.incantations_danger.add("时间零");
		TheDreamOfDragonModVariables.incantations_danger.add("青铜御座");
		TheDreamOfDragonModVariables.incantations_danger.add("君焰");
		TheDreamOfDragonModVariables.incantations_danger.add("王权");
		// 极限
		TheDreamOfDragonModVariables.incantations_highrisk.add("审判");
		TheDreamOfDragonModVariables.incantations_highrisk.add("戒律");
		// 绝密
		TheDreamOfDragonModVariables.incantations_topsecret.add("莱茵");
		TheDreamOfDragonModVariables.incantations_topsecret.add("烛龙");
		TheDreamOfDragonModVariables.incantations_topsecret.add("归墟");
		TheDreamOfDragonModVariables.incantations_topsecret.add("湿婆业舞");
	}
}
