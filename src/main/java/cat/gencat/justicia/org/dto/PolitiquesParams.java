/*
 * Lombok generates a getter and setter for both int fields.
 */
package cat.gencat.justicia.org.dto;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class PolitiquesParams {
	private int primerRegistre;
	private int numRegistres;
}
