// Stand-in for the game client: the base of a plug-in, which the client installs as a Guice module.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

public abstract class Plugin implements Module {
    protected Injector injector;

    @Override
    public void configure(Binder binder) {
    }

    protected void startUp() throws Exception {
    }

    protected void shutDown() throws Exception {
    }

    public void setInjector(Injector injector) {
        this.injector = injector;
    }
}
