/*
 * Checks, from the deadend module, that breaking, right-clicking and sitting work as they do in
 * brain. The class sits in package me.Lanvalin.brain, so BlockListener names the class of that
 * package. Each test starts a StandInServer on a temporary plugins folder and replays player
 * actions.
 */
package me.Lanvalin.brain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.minecraft.server.Packet40EntityMetadata;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BlockListenerTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	@Test
	public void breakingRunsThroughDeadendBlockListener() throws Exception {
		//this module's own BlockListener is the one the plugin creates
		assertNotNull(BlockListener.class.getField("dplug"));
		StandInServer server = new StandInServer(plugins.getRoot());
		server.act("hold GOLD_SPADE");
		assertTrue(server.act("break GRAVEL").contains("break cancelled"));
		assertEquals(318, server.world.drops.get(0).getTypeId());
		server.act("hold FLINT");
		server.act("break GLASS");
		assertEquals(20, server.world.drops.get(0).getTypeId());
	}

	@Test
	public void rightClickRunsThroughDeadendBlockListener() throws Exception {
		StandInServer server = new StandInServer(plugins.getRoot());
		// Two dyes with durability 4: one is used on the wool, which leaves an amount of 1.
		server.act("hold INK_SACK 2 4");
		server.act("click WOOL");
		assertEquals(35, server.block.getTypeId());
		assertEquals(11, server.block.getData());
		assertEquals(1, server.player.getItemInHand().getAmount());
	}

	@Test
	public void sittingRunsThroughDeadendBlockListener() throws Exception {
		StandInServer server = new StandInServer(plugins.getRoot());
		server.act("sneak");
		// A STEP block seats a sneaking player just as stairs do in brain's test, and a second
		// click stands them up.
		server.act("click STEP");
		server.act("move");
		Packet40EntityMetadata packet = (Packet40EntityMetadata) server.player.getHandle().netServerHandler.sent.get(0);
		assertEquals("[0=4]", packet.metadata.toString());
		server.act("click STEP");
		assertEquals(Arrays.asList(ChatColor.GOLD + "You are no longer sitting."), server.player.messages);
	}
}
