package fr.belvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;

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

	@TempDir
	File folder;
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
	}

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
		return Files.readString(new File(folder, "plugins/HyperBank/config.yml").toPath());
	}

	@Test
	void create() throws Exception {
		assertEquals("[alice] [HcBank] Vous avez ouvert un compte en banque avec succès !\n", run("alice /bank create"));
		assertEquals("{alice: 0}\n", accounts());
	}
}
