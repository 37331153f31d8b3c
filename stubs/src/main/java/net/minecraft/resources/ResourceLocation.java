/*
 * Stand-in for the Minecraft host class ResourceLocation: a namespace and a path. It holds only
 * the members the mod calls.
 */
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path)
{
	public static ResourceLocation fromNamespaceAndPath(String namespace, String path)
	{
		return new ResourceLocation(namespace, path);
	}

	public static ResourceLocation withDefaultNamespace(String path)
	{
		return new ResourceLocation("minecraft", path);
	}

	public String getNamespace()
	{
		return this.namespace;
	}

	public String getPath()
	{
		return this.path;
	}

	public ResourceLocation withPrefix(String prefix)
	{
		return new ResourceLocation(this.namespace, prefix + this.path);
	}

	@Override
	public String toString()
	{
		return this.namespace + ":" + this.path;
	}

	/**
	 * Reads "namespace:path"; without a colon the namespace is minecraft.
	 */
	public static ResourceLocation parse(String location)
	{
		int colon = location.indexOf(':');
		return colon < 0 ? withDefaultNamespace(location) : new ResourceLocation(location.substring(0, colon), location.substring(colon + 1));
	}

	/**
	 * Reads "namespace:path" as parse does, or gives null when it is not a valid id.
	 */
	public static ResourceLocation tryParse(String location)
	{
		if (location == null) return null;
		int colon = location.indexOf(':');
		String namespace = colon < 0 ? "minecraft" : location.substring(0, colon);
		String path = colon < 0 ? location : location.substring(colon + 1);
		if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]*")) return null;
		return new ResourceLocation(namespace, path);
	}
}
