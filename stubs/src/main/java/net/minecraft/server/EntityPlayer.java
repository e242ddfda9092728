// Stand-in for the Minecraft server's player entity: its connection.
package net.minecraft.server;

public class EntityPlayer {
	public NetServerHandler netServerHandler = new NetServerHandler();
}
