// Stand-in for Bukkit's ChatColor: each colour is its chat code.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), DARK_GRAY('8'), DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), YELLOW('e'), ITALIC('o'), UNDERLINE('n');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "\u00A7" + code;
	}
}
