// Stand-in for the Minecraft server's connection to a player: keeps the packets it was sent.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

public class NetServerHandler {
	public final List<Packet> sent = new ArrayList<Packet>();

	/**
	 * Only records the packet; the real handler sends it to the client.
	 */
	public void sendPacket(Packet packet){
		sent.add(packet);
	}
}
