// Stand-in for the lock library's event that the user's keys are loaded.
package fr.boceto.thekeys.tklibrary.eventbus.result;

public class KeysLoadedResultEvent {}
