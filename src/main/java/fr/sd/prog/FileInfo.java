package fr.sd.prog;

/**
 * Classe de définition d'un fichier
 *
 */
public class FileInfo {
	/**
	 * All three values are final and set once by the constructor.
	 */
	private final String name, pathParent, path;
	
	/**
	 * Création d'un fichier
	 * @param name
	 * @param pathParent
	 * @param path
	 */
	public FileInfo(String name,String pathParent,String path)
	{
		this.name = name;
		this.pathParent = pathParent;
		this.path = path;
	}
	
	/**
	 * Renvois le nom du fichier
	 * @return
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Renvois le chemin parent du fichier
	 * @return
	 */
	public String getPathParent()
	{
		return this.pathParent;
	}
	
	
	/**
	 * Renvois le chemin du fichier
	 * @return
	 */
	public String getPath()
	{
		return this.path;
	}
}
