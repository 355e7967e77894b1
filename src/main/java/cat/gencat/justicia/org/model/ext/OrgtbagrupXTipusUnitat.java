/*
 * Holds a Long id and an Integer type id, with Lombok accessors.
 */
package cat.gencat.justicia.org.model.ext;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class OrgtbagrupXTipusUnitat {
	private Long idPrincipal;
	private Integer idTipusUnitat;
}
