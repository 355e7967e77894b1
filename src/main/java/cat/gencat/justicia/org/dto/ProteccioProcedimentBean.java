/*
 * Pairs a Long id with a nullable Boolean flag, via Lombok accessors.
 */
package cat.gencat.justicia.org.dto;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class ProteccioProcedimentBean {
	private Long idProcediment;
	private Boolean protegit;
}
