/*
 * Writes the mod's worldgen entries out as data files by copying them from the registries built
 * during data generation. configure reflects over the public fields of the two key holders in
 * WorldGenKeys and keeps those typed as registry keys. It looks each one up in its registry and
 * adds the value to the entries, configured features first, then placed features.
 */
package dallelin.terraqueous.datagen;

import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricDynamicRegistryProvider;
import net.minecraft.class_2975;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

import dallelin.terraqueous.common.worldgen.WorldGenKeys;

////////////////////////////////////////////////////////////////////////////////////////////////////

public class WorldgenProvider extends FabricDynamicRegistryProvider
{
	public WorldgenProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture)
	{
		super(output, registriesFuture);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void configure(class_7225.class_7874 registries, FabricDynamicRegistryProvider.Entries entries)
	{
		class_7225.class_7226<class_2975<?, ?>> configuredFeatureRegistry = registries.method_46762(class_7924.field_41239);

		for(Field field : WorldGenKeys.CONFIGURED_FEATURE.class.getFields())
		{
			Class<?> fClass = field.getType();

			// Fields of other types in the holder are skipped, so only registry keys become
			// entries.
			if (class_5321.class.isAssignableFrom(fClass))
			{
				try
				{
					// Field.get ignores its argument for static fields, so this reads the key
					// itself; any failure to read or resolve a key aborts generation with the
					// field name in the message.
					class_5321<class_2975<?, ?>> registryKey = (class_5321<class_2975<?, ?>>) field.get(fClass);
					entries.add(registryKey, configuredFeatureRegistry.method_46747(registryKey).comp_349());
				}
				catch(Exception e) { throw new RuntimeException("Failed to add configured feature " + field.getName(), e); }
			}
		}

		class_7225.class_7226<class_6796> placedFeatureRegistry = registries.method_46762(class_7924.field_41245);

		for(Field field : WorldGenKeys.PLACED_FEATURE.class.getFields())
		{
			Class<?> fClass = field.getType();

			if (class_5321.class.isAssignableFrom(fClass))
			{
				try
				{
					class_5321<class_6796> registryKey = (class_5321<class_6796>) field.get(fClass);
					entries.add(registryKey, placedFeatureRegistry.method_46747(registryKey).comp_349());
				}
				catch(Exception e) { throw new RuntimeException("Failed to add placed feature " + field.getName(), e); }
			}
		}
	}

	@Override
	public String method_10321()
	{
		// Name this provider reports to the data generator.
		return "terraqueous_worldgen";
	}
}
