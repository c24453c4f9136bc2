// Stand-in for the lock library's request to scan for lockers.
package fr.boceto.thekeys.tklibrary.eventbus.query;

public class ScanQueryEvent {}
