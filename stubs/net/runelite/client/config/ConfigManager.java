// Stand-in for the game client: stores settings and answers a config interface's items from them,
// or from the item's default where nothing is stored.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private final Map<String, String> settings = new HashMap<>();

    public void setConfiguration(String group, String key, String value) {
        settings.put(group + "." + key, value);
    }

    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        InvocationHandler handler = (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            String value = item == null ? null : settings.get(group + "." + item.keyName());
            if (value == null) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            Class<?> returnType = method.getReturnType();
            if (returnType.isEnum()) {
                return Enum.valueOf(returnType.asSubclass(Enum.class), value);
            }
            // Only enum and boolean settings are converted here; any other stored value comes back
            // as the raw String, while RuneLite's ConfigManager also converts ints and other
            // types.
            return returnType == boolean.class ? Boolean.parseBoolean(value) : value;
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }
}
