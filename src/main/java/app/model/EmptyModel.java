/*
 * A class with no fields or methods; it carries no data.
 */
package app.model;

public class EmptyModel {
}
