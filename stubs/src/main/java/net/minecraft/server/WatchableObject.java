// Stand-in for the Minecraft server's WatchableObject: one metadata entry of an entity.
package net.minecraft.server;

public class WatchableObject {
	public final int type;
	public final int index;
	public final Object value;

	public WatchableObject(int type, int index, Object value){
		this.type = type;
		this.index = index;
		this.value = value;
	}

	@Override
	public String toString(){
		return index + "=" + value;
	}
}
