// Stand-in for the Minecraft server's entity metadata packet.
package net.minecraft.server;

import java.util.List;

public class Packet40EntityMetadata extends Packet {
	public final int entityId;
	public final List<WatchableObject> metadata;

	public Packet40EntityMetadata(int entityId, DataWatcher watcher){
		this.entityId = entityId;
		metadata = watcher.b();
	}

	@Override
	public String toString(){
		return "entity metadata of " + entityId + " " + metadata;
	}
}
