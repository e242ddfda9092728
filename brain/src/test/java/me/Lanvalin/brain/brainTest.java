/*
 * Drives the brain plugin end to end through StandInServer. Each test builds a server on a JUnit
 * temporary plugins folder, which enables the plugin and writes its config. It then replays text
 * actions and checks chat, console replies, drops, block state, recipes and sent packets. Because
 * act clears messages, drops and sent packets before each action, every assertion sees only what
 * the last act call caused.
 */
package me.Lanvalin.brain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.Packet40EntityMetadata;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class brainTest {
	/**
	 * A new empty folder per test, so no config carries over between tests;
	 * laterStartKeepsSavedValues starts two servers on one folder to imitate a restart.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	/**
	 * Re-reads the file on every call, so it shows any save made since the last call.
	 */
	private String saved() throws Exception {
		return new String(Files.readAllBytes(new File(plugins.getRoot(), "brain/config.yml").toPath()), "UTF-8");
	}

	/**
	 * Type ids of the items dropped during the last act, in drop order.
	 */
	private static List<Integer> drops(StandInServer server){
		List<Integer> ids = new ArrayList<Integer>();
		for(ItemStack drop : server.world.drops){
			ids.add(drop.getTypeId());
		}
		return ids;
	}

	/**
	 * The hold action runs first, so the returned TYPE:data, such as "COBBLESTONE:0", reflects
	 * only the click on the block spot.
	 */
	private static String click(StandInServer server, String hold, String block){
		server.act("hold " + hold);
		server.act("click " + block);
		return server.block.getType() + ":" + server.block.getData();
	}

	@Test
	public void enableWritesConfigAndAddsEveryRecipeGroup() throws Exception {
		StandInServer server = new StandInServer(plugins.getRoot());
		// Twenty matches of ": true" split the text into 21 parts, hence the minus one; with the
		// next check, every saved entry starts enabled.
		assertEquals(20, saved().split(": true").length - 1);
		assertFalse(saved().contains("false"));
		List<Integer> results = new ArrayList<Integer>();
		for(Recipe recipe : server.server.recipes){
			results.add(recipe.getResult().getTypeId());
		}
		// The exact list of 23 result ids, in the order the plugin added them, so a reordered or
		// missing group fails here.
		assertEquals(Arrays.asList(351, 384, 329, 13, 52, 340, 7, 120, 2256, 2257, 2258, 2259, 2260, 2261, 2262, 2263,
				2264, 2265, 2266, 302, 303, 304, 305), results);
	}

	@Test
	public void laterStartKeepsSavedValues() throws Exception {
		new StandInServer(plugins.getRoot());
		// The first start wrote the defaults; this turns disks off and appends the key hidden
		// before the second start reads the file.
		Files.write(new File(plugins.getRoot(), "brain/config.yml").toPath(), (saved().replace("disks: true", "disks: false") + "hidden: true\n").getBytes("UTF-8"));
		StandInServer server = new StandInServer(plugins.getRoot());
		// 12 recipes instead of the 23 of a default start shows that saved values override the
		// defaults.
		assertEquals(12, server.server.recipes.size());
		server.act("deop");
		server.act("/db gravel");
		// With hidden set and the player not op, /db answers with the server's unknown-command
		// text rather than the permission message checked in dbRefusedWithoutPermission.
		assertEquals(Arrays.asList("Unknown command. Type ''help'' for help."), server.player.messages);
	}

	@Test
	public void dbFlipsATweakAndSavesIt() throws Exception {
		StandInServer server = new StandInServer(plugins.getRoot());
		// On a default config this flips gravel from true to false, and the check of the file
		// shows it is saved at once.
		server.act("/db gravel");
		assertEquals(Arrays.asList(ChatColor.GRAY + "The Gravel tweaking is disabled"), server.player.messages);
		assertTrue(saved().contains("gravel: false"));
		// The console route flips it back and replies into consoleMessages, not into player chat.
		server.act("console db gravel");
		assertEquals(Arrays.asList(ChatColor.GRAY + "The Gravel tweaking is enabled"), server.consoleMessages);
		server.act("/db");
		assertTrue(server.player.messages.get(0).contains("Deadend Blocks Help"));
	}

	@Test
	public void dbRefusedWithoutPermission() throws Exception {
		StandInServer server = new StandInServer(plugins.getRoot());
		// The server starts the player as op; deop makes every permission check fail.
		server.act("deop");
		server.act("/db gravel");
		assertEquals(Arrays.asList(ChatColor.DARK_RED + "You don't have permissions to do this."), server.player.messages);
	}

	@Test
	public void tweaksStopWhenDbTurnsThemOff() throws Exception {
		StandInServer server = new StandInServer(plugins.getRoot());
		server.act("/db sand");
		server.act("hold GOLD_SPADE");
		// With sand off, the break goes through and nothing drops, because the server itself adds
		// no drops.
		assertFalse(server.act("break SAND").contains("cancelled"));
		assertTrue(server.world.drops.isEmpty());
		server.act("hold GOLD_PICKAXE");
		// Toggles coal off; the second /db coal below turns it back on, after which drops appear
		// again.
		server.act("/db coal");
		server.act("break COAL_ORE");
		assertTrue(server.world.drops.isEmpty());
		server.act("/db coal");
		server.act("break COAL_ORE");
		assertFalse(server.world.drops.isEmpty());
	}

	@Test
	public void breakingWithTheRightToolDrops() throws Exception {
		StandInServer server = new StandInServer(plugins.getRoot());
		server.act("hold GOLD_SPADE");
		// With the tweak on, the plugin cancels the break and drops the item itself, so the one
		// drop, id 318, comes from the plugin.
		assertTrue(server.act("break GRAVEL").contains("break cancelled"));
		assertEquals(Arrays.asList(318), drops(server));
		server.act("break SAND");
		assertEquals(Arrays.asList(20), drops(server));
		//drops left to chance: only what the ore allows, at least one
		server.act("hold GOLD_PICKAXE");
		server.act("break COAL_ORE");
		assertFalse(drops(server).isEmpty());
		assertTrue(Arrays.asList(263, 357, 264).containsAll(drops(server)));
		server.act("break IRON_ORE");
		assertFalse(drops(server).isEmpty());
		assertTrue(Arrays.asList(265, 15, 357).containsAll(drops(server)));
		server.act("hold FLINT");
		server.act("break GLASS");
		assertEquals(Arrays.asList(20), drops(server));
		server.act("break THIN_GLASS");
		assertEquals(Arrays.asList(102), drops(server));
	}

	@Test
	public void creativePlayersAreLeftAlone() throws Exception {
		StandInServer server = new StandInServer(plugins.getRoot());
		// In creative the break is not cancelled, nothing drops, and a right-click leaves
		// cobblestone unchanged with data 0.
		server.act("creative");
		server.act("hold GOLD_SPADE");
		assertFalse(server.act("break GRAVEL").contains("cancelled"));
		assertTrue(server.world.drops.isEmpty());
		assertEquals("COBBLESTONE:0", click(server, "SEEDS", "COBBLESTONE"));
	}

	@Test
	public void rightClickTurnsBlocksAndUsesOneItem() throws Exception {
		StandInServer server = new StandInServer(plugins.getRoot());
		// One seed is used per turned block: holding 2 leaves 1, and using the last one leaves the
		// hand as id 0.
		assertEquals("MOSSY_COBBLESTONE:0", click(server, "SEEDS 2", "COBBLESTONE"));
		assertEquals(1, server.player.getItemInHand().getAmount());
		server.act("click COBBLESTONE");
		assertEquals(0, server.player.getItemInHand().getTypeId());
		assertEquals("PISTON_STICKY_BASE:3", click(server, "SLIME_BALL", "PISTON_BASE 3"));
		assertEquals("JACK_O_LANTERN:2", click(server, "COAL", "PUMPKIN 2"));
		// The hold arguments are material, amount and data, so this is one dye with durability 1.
		assertEquals("WOOL:14", click(server, "INK_SACK 1 1", "WOOL"));
		assertEquals("NETHER_FENCE:0", click(server, "NETHER_STALK", "FENCE"));
	}

	@Test
	public void sneakingOnStairsSitsAndShowsTheRidingFlag() throws Exception {
		StandInServer server = new StandInServer(plugins.getRoot());
		// Without sneaking, a stair click sends nothing at all.
		server.act("click WOOD_STAIRS");
		assertTrue(server.player.messages.isEmpty());
		server.act("sneak");
		server.act("click WOOD_STAIRS");
		assertTrue(server.player.messages.get(0).contains("You are sitting."));
		// Seating moves the player from 1, 64, 0 to the block spot 0, 64, 0 plus 0.5 on x and z.
		assertEquals("0.5, 64.0, 0.5", server.player.getLocation().toString());
		server.act("move");
		Packet40EntityMetadata packet = (Packet40EntityMetadata) server.player.getHandle().netServerHandler.sent.get(0);
		assertEquals(server.player.getEntityId(), packet.entityId);
		// The only metadata entry is index 0 with value 4.
		assertEquals("[0=4]", packet.metadata.toString());
		server.act("click WOOD_STAIRS");
		assertEquals(Arrays.asList(ChatColor.GOLD + "You are no longer sitting."), server.player.messages);
		server.act("move");
		// After standing up, the player is out of the sit map, so a move sends no packet.
		assertTrue(server.player.getHandle().netServerHandler.sent.isEmpty());
	}
}
