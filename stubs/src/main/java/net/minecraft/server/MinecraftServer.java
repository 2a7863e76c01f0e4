// Stand-in for Minecraft 1.20.1, written from this project's calls: not the game's code.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * The integrated server. Its thread is the one that made it. execute runs a task at once when
 * called on that thread outside another task, else queues it for the next tick.
 */
public class MinecraftServer implements Executor {
	private static final Logger LOGGER = LogManager.getLogger();
	private final Thread serverThread = Thread.currentThread();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	private final ServerLevel overworld = new ServerLevel(this);
	private int runningTask;

	public ServerLevel m_129783_() {
		return overworld;
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	public boolean m_18695_() {
		return Thread.currentThread() == serverThread;
	}

	@Override
	public void execute(Runnable task) {
		if (m_18695_() && runningTask == 0)
			runTask(task);
		else
			tasks.add(task);
	}

	private void runTask(Runnable task) {
		runningTask++;
		try {
			task.run();
		} catch (RuntimeException e) {
			LOGGER.fatal("Error executing task on Server", e);
		} finally {
			runningTask--;
		}
	}

	/** One tick: ServerTickEvent START, the level, ServerTickEvent END, then the tasks queued before. */
	public void m_5705_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		overworld.m_8793_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
		for (int n = tasks.size(); n > 0; n--) {
			Runnable task = tasks.poll();
			if (task != null)
				runTask(task);
		}
	}
}
