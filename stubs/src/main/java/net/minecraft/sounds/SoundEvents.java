// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.sounds;

/** Only the kinds the project plays; each is named by its field. */
public class SoundEvents {
	public static final SoundEvent f_11874_ = new SoundEvent("f_11874_");
	public static final SoundEvent f_11913_ = new SoundEvent("f_11913_");
	public static final SoundEvent f_11675_ = new SoundEvent("f_11675_");
}
