/*
 * Stand-in for the NeoForge loader class ModContainer: the loaded mod's id. It holds only the
 * members the mod and the host example call.
 */
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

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

	private final List<ModConfig> configs = new ArrayList<>();

	/**
	 * Registers a config of the given type under the file name. The loader's parameter is the
	 * spec interface IConfigSpec; the mod passes a ModConfigSpec, the only spec the stand-in has.
	 */
	public void registerConfig(ModConfig.Type type, ModConfigSpec configSpec, String fileName)
	{
		this.configs.add(new ModConfig(type, configSpec, this.modId, fileName));
	}

	/**
	 * Stand-in only: the configs registered so far, in order, for the host to load.
	 */
	public List<ModConfig> getConfigs()
	{
		return Collections.unmodifiableList(this.configs);
	}
}
