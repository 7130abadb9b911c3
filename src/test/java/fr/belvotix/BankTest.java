/*
 * Each test starts a fresh host on its own temporary folder, types lines as players or the
 * console, and checks both the printed replies and the saved config.yml; "money alice 0" adds
 * nothing, so it serves as a wallet read.
 */
package fr.belvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The jobs of /bank, typed at the console host, which loads the plug-in from plugin.yml.
class BankTest {

	/**
	 * JUnit gives every test a new empty directory, so accounts saved by one test never reach
	 * another.
	 */
	@TempDir
	File folder;
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
	}

	/**
	 * The host and its players report only through System.out, so output is captured while the
	 * lines run; the console stream is restored before returning.
	 */
	String run(String... lines) {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		for (String line : lines) {
			server.run(line);
		}
		System.setOut(console);
		return out.toString();
	}

	String accounts() throws Exception {
		// The host names the data folder after plugin.yml's name; reading throws if the plug-in
		// never saved.
		return Files.readString(new File(folder, "plugins/HyperBank/config.yml").toPath());
	}

	@Test
	void help() {
		String user = run("alice /bank help");
		assertTrue(user.contains("[alice] /bank myget"));
		// A player without operator rights is shown no admin subcommand at all.
		assertFalse(user.contains("admin"));
		assertTrue(run("op root", "root /bank help").contains("[root] /bank admin get"));
	}

	@Test
	void create() throws Exception {
		assertEquals("[alice] [HcBank] Vous avez ouvert un compte en banque avec succès !\n", run("alice /bank create"));
		assertEquals("{alice: 0}\n", accounts());
	}

	@Test
	void deposit() throws Exception {
		run("money alice 100", "alice /bank create");
		// A wallet of 100 minus a deposit of 40 leaves 60, and the account holds 40.
		assertEquals("[alice] [HcBank] Vous avez déposé 40€ à la banque !\n[console] alice wallet: 60.0\n", run("alice /bank deposit 40", "money alice 0"));
		assertEquals("{alice: 40}\n", accounts());
	}

	@Test
	void withdrawn() throws Exception {
		run("money alice 100", "alice /bank create", "alice /bank deposit 40");
		// After depositing 40 the wallet is 60; withdrawing 15 brings it to 75 and leaves 25 in
		// the account.
		assertEquals("[alice] [HcBank] Vous avez retiré 15€ à la banque !\n[console] alice wallet: 75.0\n", run("alice /bank withdrawn 15", "money alice 0"));
		assertEquals("{alice: 25}\n", accounts());
	}

	@Test
	void mygetAfterRestart() throws Exception {
		run("money alice 100", "alice /bank create", "alice /bank deposit 40");
		// A second host on the same folder reads config.yml back, so the balance has to come from
		// disk.
		server = new Server(folder);
		assertEquals("[alice] [HcBank] Vous possédez 40€ à la banque .\n", run("alice /bank myget"));
	}

	@Test
	void adminCreate() throws Exception {
		// Alice types a line first because the host's getPlayer only finds names that have already
		// run something.
		run("alice /bank myget", "op root");
		assertEquals("[root] [HcBank] Vous avez ouvert un compte en banque au joueur alice avec succès !\n", run("root /bank admin create alice"));
		assertEquals("{alice: 0}\n", accounts());
	}

	@Test
	void adminGetTakeGive() throws Exception {
		run("money alice 10", "alice /bank create", "alice /bank deposit 10", "op root");
		assertEquals("""
				[root] [HcBank] Le joueur alice possède 10€ à la banque .
				[root] [HcBank] Vous avez retiré 4€ à la banque du joueur alice !
				[alice] [HcBank] Le joueur root a retiré 4€ à votre compte en banque !
				[root] [HcBank] Vous avez ajouté 5€ à la banque du joueur alice !
				[alice] [HcBank] Le joueur root a ajouté 5€ à votre compte en banque !
				""", run("root /bank admin get alice", "root /bank admin take alice 4", "root /bank admin give alice 5"));
		// 10 minus 4 plus 5 leaves 11 in the account.
		assertEquals("{alice: 11}\n", accounts());
	}

	@Test
	void accountAlreadyExists() {
		run("alice /bank create", "op root");
		assertEquals("""
				[alice] [HcBank] Vous possédez déjà un compte en banque !
				[root] [HcBank] Le joueur alice possède déjà un compte en banque !
				""", run("alice /bank create", "root /bank admin create alice"));
	}

	@Test
	void noAccount() {
		// All six commands must refuse an absent account, even with an amount of 0.
		assertEquals("[alice] [HcBank] Vous n'avez pas de compte en banque !\n".repeat(3) + "[root] [HcBank] Le joueur alice n'a pas de compte en banque !\n".repeat(3),
				run("op root", "alice /bank deposit 1", "alice /bank withdrawn 0", "alice /bank myget", "root /bank admin get alice", "root /bank admin take alice 1", "root /bank admin give alice 1"));
	}

	@Test
	void notEnoughMoney() throws Exception {
		run("money alice 10", "alice /bank create", "op root");
		// A wallet of 10 cannot cover 11, a negative deposit gets the same refusal, and an empty
		// account cannot pay 1 to its owner or an admin; the wallet read shows nothing moved.
		assertEquals("""
				[alice] [HcBank] Vous n'avez pas assez d'argent !
				[alice] [HcBank] Vous n'avez pas assez d'argent !
				[alice] [HcBank] Il n'y a pas assez d'argent dans votre compte en banque !
				[root] [HcBank] Il n'y a pas assez d'argent dans le compte en banque de alice !
				[console] alice wallet: 10.0
				""", run("alice /bank deposit 11", "alice /bank deposit -1", "alice /bank withdrawn 1", "root /bank admin take alice 1", "money alice 0"));
		assertEquals("{alice: 0}\n", accounts());
	}

	@Test
	void adminCommandsNeedOperator() throws Exception {
		run("alice /bank create");
		// Without operator rights bob gets no reply at all, and the saved account stays unchanged.
		assertEquals("", run("bob /bank admin create alice", "bob /bank admin get alice", "bob /bank admin take alice 0", "bob /bank admin give alice 5"));
		assertEquals("{alice: 0}\n", accounts());
	}
}
