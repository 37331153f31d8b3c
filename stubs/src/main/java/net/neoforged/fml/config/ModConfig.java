/*
 * Stand-in for the NeoForge loader class ModConfig: one registered config, its type, spec, file
 * name and owning mod. It holds only the members the mod calls.
 */
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ModConfig
{
	private final Type type;
	private final ModConfigSpec spec;
	private final String fileName;
	private final String modId;

	public ModConfig(Type type, ModConfigSpec spec, String modId, String fileName)
	{
		this.type = type;
		this.spec = spec;
		this.modId = modId;
		this.fileName = fileName;
	}

	public Type getType()
	{
		return this.type;
	}

	public ModConfigSpec getSpec()
	{
		return this.spec;
	}

	public String getFileName()
	{
		return this.fileName;
	}

	public String getModId()
	{
		return this.modId;
	}

	public enum Type
	{
		COMMON,
		CLIENT,
		SERVER,
		STARTUP;
	}
}
