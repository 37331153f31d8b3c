/*
 * Fabric data-generation entry point: it puts the worldgen provider into a built-in pack named
 * terraqueous:datagen and registers the bootstrap callbacks that fill the configured- and
 * placed-feature registries the provider later reads.
 */
package dallelin.terraqueous.datagen;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_2960;
import net.minecraft.class_7877;
import net.minecraft.class_7924;

////////////////////////////////////////////////////////////////////////////////////////////////////

@SuppressWarnings("unused")
public class DataGenerator implements DataGeneratorEntrypoint
{
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator generator)
	{
		FabricDataGenerator.Pack pack = generator.createBuiltinResourcePack(new class_2960("terraqueous","datagen"));
		pack.addProvider(WorldgenProvider::new);
	}

	@Override
	public void buildRegistry(class_7877 registryBuilder)
	{
		registryBuilder.method_46777(class_7924.field_41239, GeneratorConfiguredFeature::bootstrap); // (CONFIGURED)
		// Placed features look up configured features by key, so both bootstraps are registered on
		// the same builder.
		registryBuilder.method_46777(class_7924.field_41245, GeneratorPlacedFeatures::boostrap); // (PLACED)
	}
}
