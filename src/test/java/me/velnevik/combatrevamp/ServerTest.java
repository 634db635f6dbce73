package me.velnevik.combatrevamp;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.Server.ServerPlayer;
import org.bukkit.World;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

// Starts the stand-in server with the plug-in loaded from plugin.yml, as a server would.
public abstract class ServerTest {
	/**
	 * JUnit gives each test a fresh empty folder, so no config.yml carries over between tests.
	 */
	@TempDir
	protected File plugins;
	
	protected Server server;
	protected World world;
	protected ServerPlayer player;
	
	// settings are pairs of a config.yml path and the value it takes instead of the shipped one
	protected void start(Object... settings) throws Exception {
		server = new Server(plugins);
		world = server.addWorld("world");
		player = server.addPlayer("Steve", true, world.getSpawnLocation());
		// Without settings no file is written, and the plug-in saves the shipped config.yml
		// itself.
		if (settings.length > 0) {
			Map<String, Object> config = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
			for (int i = 0; i < settings.length; i += 2) {
				String[] path = ((String) settings[i]).split("\\.");
				Map<String, Object> section = config;
				// Every path part but the last must name an existing section, or the put fails on
				// null.
				for (int j = 0; j < path.length - 1; j++) section = (Map<String, Object>) section.get(path[j]);
				section.put(path[path.length - 1], settings[i + 1]);
			}
			new File(plugins, "CombatRevamp").mkdirs();
			Files.writeString(new File(plugins, "CombatRevamp/config.yml").toPath(), new Yaml().dump(config));
		}
		server.loadPlugin();
	}
}
