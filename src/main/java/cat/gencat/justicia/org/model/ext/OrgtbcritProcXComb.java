/*
 * Holds an id, a criterion code and an order number, with Lombok accessors.
 */
package cat.gencat.justicia.org.model.ext;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class OrgtbcritProcXComb {
	private Long idComb;
	private String codiCriteri;
	private Integer ordre;
}
