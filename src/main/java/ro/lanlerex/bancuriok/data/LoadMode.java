/*
 * A single-constant enum, XML_PULL, taken by JokeParser.createParser.
 */
package ro.lanlerex.bancuriok.data;

/**
 * The kinds of feed parser that JokeParser.createParser gives.
 */
public enum LoadMode {
	XML_PULL
}
