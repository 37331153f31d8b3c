/*
 * Stand-in for the NeoForge loader class ModContainer: the loaded mod's id. It holds only the
 * members the mod and the host example call.
 */
package net.neoforged.fml;

public class ModContainer
{
	private final String modId;

	public ModContainer(String modId)
	{
		this.modId = modId;
	}

	public String getModId()
	{
		return this.modId;
	}
}
