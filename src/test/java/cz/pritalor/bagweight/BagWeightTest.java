/*
 * Runs the BagWeight plug-in end to end on the org.bukkit Server. Each test feeds console lines,
 * then asserts on the first online player's walk speed, position or received plug-in messages,
 * each held as channel and text. play enables a new server in the test's temporary folder with
 * alice joined. more goes on with the same server, so a second play rereads the data folder the
 * first run left.
 */
package cz.pritalor.bagweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BagWeightTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;

	/** Starts the stand-in server as the console does, in a temporary folder; alice joins, then the lines play. */
	private Player play(String... lines) throws Exception {
		server = new Server(folder.getRoot());
		server.enable();
		server.run("join alice");
		return more(lines);
	}

	private Player more(String... lines) throws Exception {
		for (String line : lines) server.run(line);
		// Index 0 is the earliest join still online, so after alice quits it is bob.
		return server.getOnlinePlayers()[0];
	}

	@Test
	public void copiesTheDefaultFilesThenReadsThemAsEdited() throws Exception {
		String[] lines = {"send alice bagweight hi", "give alice 0 STONE 2", "tick 40"};
		assertEquals("[bagweight WE:0.2:100]", play(lines).received.toString());
		server.disable();
		// The data folder is named BagWeight because Server.enable takes the folder name from
		// plugin.yml.
		assertTrue(new File(folder.getRoot(), "BagWeight/config.yml").exists());
		// Appends a STONE weight to the copied weights.yml; the second play must read it, turning
		// two stones from 0.2 into 2.
		Files.write(new File(folder.getRoot(), "BagWeight/weights.yml").toPath(), "  STONE: 1\n".getBytes(), StandardOpenOption.APPEND);
		assertEquals("[bagweight WE:2:100]", play(lines).received.toString());
	}

	@Test
	public void weighsBlocksToolsArmourAndItemsTimesTheirAmount() throws Exception {
		Player alice = play("send alice bagweight hi", "give alice 0 STONE 3", "give alice 1 IRON_SWORD 1",
				"give alice 36 IRON_CHESTPLATE 1", "give alice 39 BREAD 10", "tick 40");
		assertEquals("[bagweight WE:3.7:100]", alice.received.toString());
	}

	@Test
	public void slowsLinearlyFromAQuarterOfTheLimitToAllOfItButNotInCreative() throws Exception {
		assertEquals(0.0964f, play("give alice 0 STONE 768", "tick 40").getWalkSpeed(), 1e-4f);
		// give replaces slot 0 rather than adding to it, so alice now carries 249 stones, which is
		// asserted to leave her at full speed.
		assertEquals(0.2f, more("give alice 0 STONE 249", "tick 20").getWalkSpeed(), 0);
		assertEquals(0.001f, more("give alice 0 STONE 1001", "tick 20").getWalkSpeed(), 0);
		assertEquals(0.2f, more("mode alice CREATIVE", "tick 20").getWalkSpeed(), 0);
	}

	@Test
	public void strengthPotionRaisesTheLimit() throws Exception {
		Player alice = play("send alice bagweight hi", "give alice 0 STONE 768", "effect alice INCREASE_DAMAGE", "tick 40");
		assertEquals(0.122f, alice.getWalkSpeed(), 1e-4f);
		assertEquals("[bagweight WE:76.8:120]", alice.received.toString());
	}

	@Test
	public void sendsTheWeightOnceTheClientModHasSpokenAndAgainOnlyWhenItChanges() throws Exception {
		assertEquals(0, play("give alice 0 STONE 2", "tick 40").received.size());
		// Once alice's client speaks, the first tick 20 sends the 0.3 weight and the second adds
		// no message, since the weight has not changed.
		assertEquals("[bagweight WE:0.3:100]", more("send alice bagweight hi", "give alice 0 STONE 3", "tick 20", "tick 20").received.toString());
	}

	@Test
	public void overloadedPlayersCannotJump() throws Exception {
		Player alice = play("give alice 0 STONE 1001", "tick 40", "move alice 1 0.4 0");
		// The move asked for 1 along x and 0.4 up; x is kept but y stays at the starting 64, while
		// in creative the same rise goes through.
		assertEquals(1, alice.location.toVector().getX(), 1e-9);
		assertEquals(64, alice.location.toVector().getY(), 1e-9);
		assertEquals(64.4, more("mode alice CREATIVE", "move alice 0 0.4 0").location.toVector().getY(), 1e-9);
	}

	@Test
	public void weighsPlayersFromTheirJoinOn() throws Exception {
		assertEquals(0.0964f, play("quit alice", "join bob", "give bob 0 STONE 768", "tick 40").getWalkSpeed(), 1e-4f);
	}

	@Test
	public void disableStopsTheWeighingAndReloadWeighsThePlayersOnline() throws Exception {
		play("give alice 0 STONE 768");
		server.disable();
		// The walk speed stays at its initial 0.2, so no tick after disable weighs alice; reload
		// enables again and weighs her without a new join.
		assertEquals(0.2f, more("tick 40").getWalkSpeed(), 0);
		assertEquals(0.0964f, more("reload", "tick 40").getWalkSpeed(), 1e-4f);
	}

	@Test
	public void malformedConfigKeepsTheDefaultLimit() throws Exception {
		// An unparsable config.yml already in the data folder must leave the limit at 100, as the
		// sent message shows.
		Files.write(new File(folder.newFolder("BagWeight"), "config.yml").toPath(), "MaxPlayerWeight: [".getBytes());
		assertEquals("[bagweight WE:0.1:100]", play("send alice bagweight hi", "give alice 0 STONE 1", "tick 40").received.toString());
	}
}
