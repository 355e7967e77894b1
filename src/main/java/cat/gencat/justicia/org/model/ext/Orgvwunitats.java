/*
 * Plain holder: Lombok generates getters and setters for its five unit fields.
 */
package cat.gencat.justicia.org.model.ext;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class Orgvwunitats {
	private Integer idUnitat;
	private String codi;
	private String descripcio;
	private Integer idTipusUnitat;
	private Integer idUnitatPare;
}
