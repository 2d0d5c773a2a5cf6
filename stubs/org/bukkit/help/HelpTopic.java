// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.help;

/** The help for one command; the plug-in only asks whether there is one. */
public class HelpTopic {
}
