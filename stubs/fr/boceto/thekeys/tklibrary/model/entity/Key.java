// Stand-in for the lock library's key: a locker identifier and its name.
package fr.boceto.thekeys.tklibrary.model.entity;

public class Key {
	private final String idSerrure;
	private final String nom;

	public Key(String idSerrure, String nom) {
		this.idSerrure = idSerrure;
		this.nom = nom;
	}

	public String getIdSerrure() {
		return idSerrure;
	}

	public String getNom() {
		return nom;
	}
}
