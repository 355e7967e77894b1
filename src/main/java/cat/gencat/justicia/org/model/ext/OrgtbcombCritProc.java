/*
 * Holds a Long id and a description, with Lombok accessors.
 */
package cat.gencat.justicia.org.model.ext;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class OrgtbcombCritProc {
	private Long idComb;
	private String descripcio;
}
