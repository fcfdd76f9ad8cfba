// Stand-in for the game client: loads the plug-in as the client does, sets a small scene at a bank,
// posts game ticks, prints what the plug-in asks of the game, and draws its overlays into target/overlay.png.
package net.runelite.client.plugins;

import com.google.inject.Guice;

import gg.normetro.construction.Plank;
import gg.normetro.construction.SquirePlankerConfig;
import gg.normetro.construction.SquirePlankerPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.runelite.api.Item;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.Game;

public class StandInClient {
    public final ConfigManager configManager = new ConfigManager();
    public final OverlayManager overlayManager = new OverlayManager();
    public final EventBus eventBus = new EventBus();
    public final SquirePlankerPlugin plugin = new SquirePlankerPlugin();

    /** Starts the plug-in in a new, empty game world, with the settings given as key=value. */
    public StandInClient(String... settings) throws Exception {
        Game.state = new Game();
        String group = SquirePlankerConfig.class.getAnnotation(ConfigGroup.class).value();
        for (String setting : settings) {
            String[] keyValue = setting.split("=", 2);
            configManager.setConfiguration(group, keyValue[0], keyValue[1]);
        }
        // Unlike the client, which makes each plug-in's injector a child of its own, this builds a
        // standalone injector with only these four bindings and the plug-in module.
        plugin.setInjector(Guice.createInjector(binder -> {
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(SquirePlankerPlugin.class).toInstance(plugin);
        }, plugin));
        ((Plugin) plugin).startUp();
        eventBus.register(plugin);
    }

    public void tick() {
        eventBus.post(new GameTick());
    }

    public void stop() throws Exception {
        eventBus.unregister(plugin);
        ((Plugin) plugin).shutDown();
    }

    public static void main(String[] args) throws Exception {
        StandInClient client = new StandInClient(args);
        Plank plank = client.configManager.getConfig(SquirePlankerConfig.class).plank();
        Game.state.runEnergy = 80;
        for (int i = 0; i < 26; i++) {
            Game.state.inventory.add(new Item(plank.getPlankId()));
        }
        Game.state.bank.put(plank.getLogId(), 100);
        for (int tick = 1; tick <= 8; tick++) {
            System.out.println("tick " + tick);
            client.tick();
            System.out.println("  current task: " + client.plugin.getManager().getCurrentTask());
        }

        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        Dimension size = new Dimension(1, 1);
        for (OverlayPanel overlay : client.overlayManager.overlays) {
            size = overlay.render(graphics);
        }
        graphics.dispose();
        File file = new File("target/overlay.png");
        file.getParentFile().mkdirs();
        ImageIO.write(image.getSubimage(0, 0, size.width, size.height), "png", file);
        System.out.println("overlay drawn into " + file);
        client.stop();
    }
}
