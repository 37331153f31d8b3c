/*
 * The host example: a plain stand-in for what NeoForge does to start the mod, and no more. It
 * finds the mod class by its @Mod annotation, constructs it with a stand-in ModContainer and a
 * real event bus, and hands that bus on. It is no part of the mod.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Host
{
	/**
	 * The root package the mod's classes are found under, as the loader scans the mod's file.
	 */
	private static final String MOD_PACKAGE = "dallelin";

	private static Object mod;
	private static IEventBus modBus;

	private Host()
	{
	}

	/**
	 * Loads the mod once: finds the @Mod class, constructs it with its container and the mod bus.
	 *
	 * @throws IllegalStateException when no @Mod class is in the build
	 */
	public static synchronized Object load() throws ReflectiveOperationException, IOException
	{
		if (mod != null) return mod;

		List<Class<?>> found = findModClasses();
		if (found.isEmpty()) throw new IllegalStateException("No @Mod class is in the build: ModMain is not compiled yet, so the mod cannot start.");
		Class<?> modClass = found.get(0);

		modBus = BusBuilder.builder().build();
		ModContainer container = new ModContainer(modClass.getAnnotation(Mod.class).value());
		mod = modClass.getConstructor(ModContainer.class, IEventBus.class).newInstance(container, modBus);

		postRegistration();
		return mod;
	}

	/**
	 * One RegisterEvent for each registry, in the order the registries were made: blocks first,
	 * then items, then the rest.
	 */
	private static void postRegistration()
	{
		for (Registry<?> registry : toList(BuiltInRegistries.REGISTRY))
			modBus.post(new RegisterEvent(registry.key(), registry));
	}

	private static <T> List<T> toList(Iterable<T> values)
	{
		List<T> list = new ArrayList<>();
		values.forEach(list::add);
		return list;
	}

	public static IEventBus getModBus()
	{
		return modBus;
	}

	/**
	 * Every class under the mod's package that carries @Mod, found the way the loader scans a mod
	 * file: by reading the class files, in folders and in jars.
	 */
	static List<Class<?>> findModClasses() throws IOException
	{
		List<String> names = new ArrayList<>();
		ClassLoader loader = Host.class.getClassLoader();
		Enumeration<URL> roots = loader.getResources(MOD_PACKAGE);
		for (URL root : Collections.list(roots))
		{
			if ("jar".equals(root.getProtocol()))
			{
				try (JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile())
				{
					jar.stream().map(e -> e.getName()).filter(n -> n.startsWith(MOD_PACKAGE + "/") && n.endsWith(".class")).forEach(names::add);
				}
			}
			else
			{
				Path base;
				try
				{
					base = Path.of(root.toURI()).getParent();
				}
				catch (URISyntaxException e)
				{
					throw new IOException(e);
				}
				try (Stream<Path> files = Files.walk(base.resolve(MOD_PACKAGE)))
				{
					files.filter(p -> p.toString().endsWith(".class")).forEach(p -> names.add(base.relativize(p).toString().replace(File.separatorChar, '/')));
				}
			}
		}

		List<Class<?>> found = new ArrayList<>();
		for (String name : names)
		{
			try
			{
				Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
				if (type.isAnnotationPresent(Mod.class)) found.add(type);
			}
			catch (ClassNotFoundException | LinkageError e)
			{
				// A class that cannot be read is no mod class.
			}
		}
		return found;
	}

	public static void main(String[] args) throws Exception
	{
		try
		{
			load();
		}
		catch (IllegalStateException e)
		{
			System.err.println(e.getMessage());
			System.exit(1);
		}
		System.out.println("Loaded " + mod.getClass().getName());
	}
}
