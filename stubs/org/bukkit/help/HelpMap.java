// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.help;

import java.util.HashMap;
import java.util.Map;

/** The help topics of the commands that the server knows, by "/name". */
public class HelpMap {
    private final Map<String, HelpTopic> topics = new HashMap<>();

    public void addTopic(String name) {
        topics.put(name, new HelpTopic());
    }

    public HelpTopic getHelpTopic(String name) {
        return topics.get(name);
    }
}
